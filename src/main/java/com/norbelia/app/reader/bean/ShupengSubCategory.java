/*
 * Sub-category pairing a name with an int scid; it is not Serializable and has no toString.
 */
package com.norbelia.app.reader.bean;

public class ShupengSubCategory
{
  private String name;
  private int scid;

  public String getName()
  {
    return this.name;
  }

  public int getScid()
  {
    return this.scid;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setScid(int scid)
  {
    this.scid = scid;
  }
}
