/*
 * Category made of an int cid, a name, a parent kept as a string rather than an int id, and a raw
 * descs list. Unlike most beans here, it is not Serializable and has no toString.
 */
package com.norbelia.app.reader.bean;

import java.util.List;

public class ShupengCategory
{
  private int cid;
  private List descs;
  private String name;
  private String parent;

  public int getCid()
  {
    return this.cid;
  }

  public List getDescs()
  {
    return this.descs;
  }

  public String getName()
  {
    return this.name;
  }

  public String getParent()
  {
    return this.parent;
  }

  public void setCid(int cid)
  {
    this.cid = cid;
  }

  public void setDescs(List descs)
  {
    this.descs = descs;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setParent(String parent)
  {
    this.parent = parent;
  }
}
