/*
 * Serializable description of one downloadable form of a book: format, type, size text, url and
 * pwd, alongside three int ids, bId, dId and id. It only stores values, with no checks. Size stays
 * text. With no toString override, logging one prints the default Object form.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;

public class DownloadFormat
  implements Serializable
{
  private int bId;
  private int dId;
  private String format;
  private int id;
  private String pwd;
  private String size;
  private String type;
  private String url;

  public String getFormat()
  {
    return this.format;
  }

  public int getId()
  {
    return this.id;
  }

  public String getPwd()
  {
    return this.pwd;
  }

  public String getSize()
  {
    return this.size;
  }

  public String getType()
  {
    return this.type;
  }

  public String getUrl()
  {
    return this.url;
  }

  public int getbId()
  {
    return this.bId;
  }

  public int getdId()
  {
    return this.dId;
  }

  public void setFormat(String format)
  {
    this.format = format;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setPwd(String pwd)
  {
    this.pwd = pwd;
  }

  public void setSize(String size)
  {
    this.size = size;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public void setbId(int bId)
  {
    this.bId = bId;
  }

  public void setdId(int dId)
  {
    this.dId = dId;
  }
}
