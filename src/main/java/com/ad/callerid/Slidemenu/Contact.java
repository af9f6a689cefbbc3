package com.ad.callerid.Slidemenu;

/**
 * A record for one entry: a number, operator, state, icon value and coordinates. The setters allow
 * every field to change.
 */
public class Contact {
    //private variables
    private int _mobilenumber;
    private String _operatorname;
    private String _statename;
    private int _iconval;
    private String _lat;
    private String _lang;


    // constructor
    public Contact(int keyid, String title, String artist, int loval, String lat, String lang){
        this._mobilenumber = keyid;
        this._operatorname = title;
        this._statename = artist;
        this._iconval=loval;
        this._lat=lat;
        this._lang=lang;
    }

    // constructor
    public Contact(String title, int loval){

        this._statename = title;
        this._iconval=loval;

    }

    public int getMobilenumber(){
        return this._mobilenumber;
    }

    public void setMobilenumber(int keyid){
        this._mobilenumber = keyid;
    }

    public String getOperatorname(){
        return this._operatorname;
    }

    public void setOperatorname(String title){
        this._operatorname = title;
    }

    public String getStatename(){
        return this._statename;
    }

    public void setStatename(String artist){
        this._statename = artist;
    }

    public int getIconVal(){
        return this._iconval;
    }

    public void setIconVal(int loval){
        this._iconval = loval;
    }
    public String getLat(){
        return this._lat;
    }

    public void setLat(String lat){
        this._lat = lat;
    }
    public String getLang(){
        return this._lang;
    }

    public void setLang(String lang){
        this._lang = lang;
    }
}
