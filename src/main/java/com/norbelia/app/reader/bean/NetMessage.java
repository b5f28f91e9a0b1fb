/*
 * Serializable message record with an id, an app id, a title, content, an expire value kept as a
 * string, and one reserved int and one reserved string. Fields are plain values with no checks.
 * expire is never parsed here, so its format is up to whoever sets it.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;

public class NetMessage
  implements Serializable
{
  private int appId;
  private String content;
  private String expire;
  private int id;
  private int reserverInt1;
  private String reserverStr1;
  private String title;

  public int getAppId()
  {
    return this.appId;
  }

  public String getContent()
  {
    return this.content;
  }

  public String getExpire()
  {
    return this.expire;
  }

  public int getId()
  {
    return this.id;
  }

  public int getReserverInt1()
  {
    return this.reserverInt1;
  }

  public String getReserverStr1()
  {
    return this.reserverStr1;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setAppId(int appId)
  {
    this.appId = appId;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setExpire(String expire)
  {
    this.expire = expire;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setReserverInt1(int reserverInt1)
  {
    this.reserverInt1 = reserverInt1;
  }

  public void setReserverStr1(String reserverStr1)
  {
    this.reserverStr1 = reserverStr1;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Prints every field, id and appId first, in one line for logging.
   */
  public String toString()
  {
    return "id=" + this.id + ", appId=" + this.appId + ",title=" + this.title + ",content=" + this.content + ",expire=" + this.expire + ",reserverInt1=" + this.reserverInt1 + ",reserverStr1=" + this.reserverStr1;
  }
}
