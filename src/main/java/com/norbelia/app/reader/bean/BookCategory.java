/*
 * Serializable category node whose childList holds child categories, giving the group and child
 * levels shown by the category adapters. A node with an empty childList is a leaf. cateType starts
 * at 0 and hotType at 1, so a fresh child shows neither the cate_rec nor the cate_hot marker in
 * CategoryChildAdapter, which needs cateType 1 or hotType 2.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BookCategory
  implements Serializable
{
  /**
   * Starts as an empty list, and getChildList hands out this live list rather than a copy, so
   * callers' changes show here.
   */
  private ArrayList childList = new ArrayList();
  private String description;
  private String iconUrl;
  private int parentId;
  private int scId;
  private int serverType;
  private int cId;
  private int cateType = 0;
  private int hotType = 1;
  private int id;
  private String name;

  public int getCateType()
  {
    return this.cateType;
  }

  public ArrayList getChildList()
  {
    return this.childList;
  }

  public String getDescription()
  {
    return this.description;
  }

  public int getHotType()
  {
    return this.hotType;
  }

  public String getIconUrl()
  {
    return this.iconUrl;
  }

  public int getId()
  {
    return this.id;
  }

  public String getName()
  {
    return this.name;
  }

  public int getParentId()
  {
    return this.parentId;
  }

  public int getScId()
  {
    return this.scId;
  }

  public int getServerType()
  {
    return this.serverType;
  }

  public int getcId()
  {
    return this.cId;
  }

  /**
   * Leaf means an empty childList; the check needs a non-null list.
   */
  public boolean isLeafNode()
  {
    return this.childList.size() == 0;
  }

  public void setCateType(int cateType)
  {
    this.cateType = cateType;
  }

  public void setChildList(ArrayList childList)
  {
    this.childList = childList;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setHotType(int hotType)
  {
    this.hotType = hotType;
  }

  public void setIconUrl(String iconUrl)
  {
    this.iconUrl = iconUrl;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setParentId(int parentId)
  {
    this.parentId = parentId;
  }

  public void setScId(int scId)
  {
    this.scId = scId;
  }

  public void setServerType(int serverType)
  {
    this.serverType = serverType;
  }

  public void setcId(int cId)
  {
    this.cId = cId;
  }
}
