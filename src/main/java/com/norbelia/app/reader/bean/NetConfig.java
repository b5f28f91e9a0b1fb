/*
 * Serializable configuration record with an app id, two int switches (adSwitch and offerSwitch),
 * and reserved int and string slots. Fields take no defaults beyond Java's, so an unset switch
 * reads 0 and an unset string reads null.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;

public class NetConfig
  implements Serializable
{
  private int adSwitch;
  private int appId;
  private int offerSwitch;
  private int reserverInt1;
  private int reserverInt2;
  private String reserverStr1;
  private String reserverStr2;

  public int getAdSwitch()
  {
    return this.adSwitch;
  }

  public int getAppId()
  {
    return this.appId;
  }

  public int getOfferSwitch()
  {
    return this.offerSwitch;
  }

  public int getReserverInt1()
  {
    return this.reserverInt1;
  }

  public int getReserverInt2()
  {
    return this.reserverInt2;
  }

  public String getReserverStr1()
  {
    return this.reserverStr1;
  }

  public String getReserverStr2()
  {
    return this.reserverStr2;
  }

  public void setAdSwitch(int adSwitch)
  {
    this.adSwitch = adSwitch;
  }

  public void setAppId(int appId)
  {
    this.appId = appId;
  }

  public void setOfferSwitch(int offerSwitch)
  {
    this.offerSwitch = offerSwitch;
  }

  public void setReserverInt1(int reserverInt1)
  {
    this.reserverInt1 = reserverInt1;
  }

  public void setReserverInt2(int reserverInt2)
  {
    this.reserverInt2 = reserverInt2;
  }

  public void setReserverStr1(String reserverStr1)
  {
    this.reserverStr1 = reserverStr1;
  }

  public void setReserverStr2(String reserverStr2)
  {
    this.reserverStr2 = reserverStr2;
  }

  /**
   * Prints every field, starting with appId, in one line for logging.
   */
  public String toString()
  {
    return "appId=" + this.appId + ",offerSwitch=" + this.offerSwitch + ",adSwitch=" + this.adSwitch + ",reserverInt1=" + this.reserverInt1 + ",reserverInt2=" + this.reserverInt2 + ",reserverStr1=" + this.reserverStr1 + ",reserverStr2=" + this.reserverStr2;
  }
}
