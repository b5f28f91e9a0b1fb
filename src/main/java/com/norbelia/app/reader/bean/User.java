/*
 * Serializable user record holding an int id, a name and a password string, each with a plain
 * getter and setter; toString prints all three in id, name, password order.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;

public class User
  implements Serializable
{
  private int id;
  private String name;
  private String password;

  public int getId()
  {
    return this.id;
  }

  public String getName()
  {
    return this.name;
  }

  public String getPassword()
  {
    return this.password;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String toString()
  {
    return "id=" + this.id + ",name=" + this.name + ",password=" + this.password;
  }
}
