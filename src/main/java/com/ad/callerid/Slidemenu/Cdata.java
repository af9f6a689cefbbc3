/*
 * Immutable holder for a country name plus three other strings (isocode, ccode, cimage). All four
 * are set in the constructor and read only through getters, with no setters.
 */
package com.ad.callerid.Slidemenu;

public class Cdata {
    private String country,isocode,ccode,cimage;
    public Cdata(String country,String isocode,String ccode,String cimage){
        this.country=country;
        this.isocode=isocode;
        this.ccode=ccode;
        this.cimage=cimage;
    }
    public String getCcode() {
        return ccode;
    }

    public String getCountry() {
        return country;
    }

    public String getIsocode() {
        return isocode;
    }

    public String getcimage() {
        return cimage;
    }
}
