/*
 * Serializable author record made of an int id and a name; toString gives "id=...,name=..." for
 * log lines.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;

public class Author
  implements Serializable
{
  private int id;
  private String name;

  public int getId()
  {
    return this.id;
  }

  public String getName()
  {
    return this.name;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String toString()
  {
    return "id=" + this.id + ",name=" + this.name;
  }
}
