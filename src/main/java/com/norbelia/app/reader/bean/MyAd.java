/*
 * Serializable ad entry made of a name, a description, a link and an int bitmapId. Values are
 * stored as given, with no checks. toString prints the name, description and link but leaves out
 * bitmapId.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;

public class MyAd
  implements Serializable
{
  private int bitmapId;
  private String description;
  private String link;
  private String name;

  public int getBitmapId()
  {
    return this.bitmapId;
  }

  public String getDescription()
  {
    return this.description;
  }

  public String getLink()
  {
    return this.link;
  }

  public String getName()
  {
    return this.name;
  }

  public void setBitmapId(int bitmapId)
  {
    this.bitmapId = bitmapId;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setLink(String link)
  {
    this.link = link;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String toString()
  {
    return "name=" + this.name + ",description=" + this.description + ",link=" + this.link;
  }
}
