/*
 * Serializable book record. It is the row data of the search list and the value type in the
 * activity's per-source id maps. It holds only fields with plain getters and setters, with no
 * checks or derived values.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;
import java.util.List;

public class Book
  implements Serializable
{
  /**
   * SearchListAdapter treats a value of a single space as an unknown author, and reads this
   * without a null check.
   */
  private String author;
  private String brief;
  private String category;
  /**
   * Shown in the search list only for books whose serverType is CONSTANT_SERVER_INNER.
   */
  private int downloadCount;
  private int downloadStatus;
  private int extInt1;
  private int extInt2;
  private int extInt3;
  private String extStr1;
  private String extStr2;
  private String extStr3;
  private int favoriteStatus;
  private String file;
  private String fullFile;
  private String fullIcon;
  private String icon;
  /**
   * Key under which SearchListAdapter stores a fetched book in the activity's map for its source.
   */
  private int id;
  /**
   * Raw List with no element type, so readers must cast each element themselves.
   */
  private List links;
  private String name;
  /**
   * Logged by the search row builder but not displayed there.
   */
  private int points;
  private int priority;
  private String pub;
  private String pubTime;
  /**
   * Compared with Constant.CONSTANT_SERVER_INNER to decide whether a search row shows the download
   * count.
   */
  private int serverType;
  /**
   * Kept as text and shown unchanged in the search row.
   */
  private String size;
  /**
   * Read through isSpendPoint, the boolean getter form.
   */
  private boolean spendPoint;
  private int status;
  private String tags;
  private String user;
  /**
   * Separate from id. The search list puts it on each row view as an Integer under the R.id.bookId
   * tag.
   */
  private int bId;

  public String getAuthor()
  {
    return this.author;
  }

  public String getBrief()
  {
    return this.brief;
  }

  public String getCategory()
  {
    return this.category;
  }

  public int getDownloadCount()
  {
    return this.downloadCount;
  }

  public int getDownloadStatus()
  {
    return this.downloadStatus;
  }

  public int getExtInt1()
  {
    return this.extInt1;
  }

  public int getExtInt2()
  {
    return this.extInt2;
  }

  public int getExtInt3()
  {
    return this.extInt3;
  }

  public String getExtStr1()
  {
    return this.extStr1;
  }

  public String getExtStr2()
  {
    return this.extStr2;
  }

  public String getExtStr3()
  {
    return this.extStr3;
  }

  public int getFavoriteStatus()
  {
    return this.favoriteStatus;
  }

  public String getFile()
  {
    return this.file;
  }

  public String getFullFile()
  {
    return this.fullFile;
  }

  public String getFullIcon()
  {
    return this.fullIcon;
  }

  public String getIcon()
  {
    return this.icon;
  }

  public int getId()
  {
    return this.id;
  }

  public List getLinks()
  {
    return this.links;
  }

  public String getName()
  {
    return this.name;
  }

  public int getPoints()
  {
    return this.points;
  }

  public int getPriority()
  {
    return this.priority;
  }

  public String getPub()
  {
    return this.pub;
  }

  public String getPubTime()
  {
    return this.pubTime;
  }

  public int getServerType()
  {
    return this.serverType;
  }

  public String getSize()
  {
    return this.size;
  }

  public int getStatus()
  {
    return this.status;
  }

  public String getTags()
  {
    return this.tags;
  }

  public String getUser()
  {
    return this.user;
  }

  public int getbId()
  {
    return this.bId;
  }

  public boolean isSpendPoint()
  {
    return this.spendPoint;
  }

  public void setAuthor(String author)
  {
    this.author = author;
  }

  public void setBrief(String brief)
  {
    this.brief = brief;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  public void setDownloadCount(int downloadCount)
  {
    this.downloadCount = downloadCount;
  }

  public void setDownloadStatus(int downloadStatus)
  {
    this.downloadStatus = downloadStatus;
  }

  public void setExtInt1(int extInt1)
  {
    this.extInt1 = extInt1;
  }

  public void setExtInt2(int extInt2)
  {
    this.extInt2 = extInt2;
  }

  public void setExtInt3(int extInt3)
  {
    this.extInt3 = extInt3;
  }

  public void setExtStr1(String extStr1)
  {
    this.extStr1 = extStr1;
  }

  public void setExtStr2(String extStr2)
  {
    this.extStr2 = extStr2;
  }

  public void setExtStr3(String extStr3)
  {
    this.extStr3 = extStr3;
  }

  public void setFavoriteStatus(int favoriteStatus)
  {
    this.favoriteStatus = favoriteStatus;
  }

  public void setFile(String file)
  {
    this.file = file;
  }

  public void setFullFile(String fullFile)
  {
    this.fullFile = fullFile;
  }

  public void setFullIcon(String fullIcon)
  {
    this.fullIcon = fullIcon;
  }

  public void setIcon(String icon)
  {
    this.icon = icon;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setLinks(List links)
  {
    this.links = links;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPoints(int points)
  {
    this.points = points;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public void setPub(String pub)
  {
    this.pub = pub;
  }

  public void setPubTime(String pubTime)
  {
    this.pubTime = pubTime;
  }

  public void setServerType(int serverType)
  {
    this.serverType = serverType;
  }

  public void setSize(String size)
  {
    this.size = size;
  }

  public void setSpendPoint(boolean spendPoint)
  {
    this.spendPoint = spendPoint;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public void setTags(String tags)
  {
    this.tags = tags;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public void setbId(int bId)
  {
    this.bId = bId;
  }

  /**
   * Prints most fields in a fixed order for logging; tags, pub, pubTime, links, the ext fields,
   * serverType, spendPoint and bId are left out.
   */
  public String toString()
  {
    return "id=" + this.id + ",user=" + this.user + ",autho=" + this.author + ",category=" + this.category + ",name=" + this.name + ",size=" + this.size + ",brief=" + this.brief + ",icon=" + this.icon + ",fullIcon=" + this.fullIcon + ",status=" + this.status + ",downloadStatus=" + this.downloadStatus + ",favoriteStatus=" + this.favoriteStatus + ",file=" + this.file + ",fullFile=" + this.fullFile + ",priority=" + this.priority + ",downloadCount=" + this.downloadCount + ",points=" + this.points;
  }
}
