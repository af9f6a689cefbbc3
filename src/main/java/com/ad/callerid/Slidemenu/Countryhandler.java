/*
 * Collects country entries from XML into a static list of Cdata records. startElement sets a flag
 * for the element that was opened and empties its field, characters appends text to the field
 * whose flag is set, and endElement clears the flag. The end of each eachcountry element adds a
 * Cdata built from the current country, isocode, ccode and cimage. Elements are matched by
 * localName, which SAX fills in when the parser is namespace-aware. cDetails is static, so entries
 * accumulate across every parse and every handler instance.
 */
package com.ad.callerid.Slidemenu;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class Countryhandler extends DefaultHandler {

    // ++++++++++++++ Static list values ++++++++++++++++++

    public static List cDetails = new ArrayList();

    /**
     * Returns the static list object itself, not a copy.
     */
    public static List getcDetails() {
        return cDetails;
    }

    // ++++++++++++++ data flag values ++++++++++++++++++

    private boolean in_codes = false;
    private boolean in_eachcountry = false;
    private boolean in_country = false;
    private boolean in_isocode = false;
    private boolean in_ccode = false;
    private boolean in_cimage = false;

    /**
     * These fields are only emptied when their own element opens. If the second eachcountry has no
     * cimage, its Cdata gets the first one's cimage.
     */
    public String country;
    public String isocode;
    public String ccode;
    public String cimage;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if (localName.equals("codes")) {
            this.in_codes = true;
        } else if (localName.equals("eachcountry")) {
            this.in_eachcountry = true;
        } else if (localName.equals("country")) {
            this.in_country = true;
            country = "";
        } else if (localName.equals("isocode")) {
            this.in_isocode = true;
            isocode = "";
        } else if (localName.equals("ccode")) {
            this.in_ccode = true;
            ccode = "";
        } else if (localName.equals("cimage")) {
            this.in_cimage = true;
            cimage = "";
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("codes")) {
            this.in_codes = false;
        } else if (localName.equals("eachcountry")) {
            this.in_eachcountry = false;
            // The record is added when eachcountry closes, after all of its child elements have
            // been read.
            cDetails.add(new Cdata(country, isocode, ccode,cimage));
        } else if (localName.equals("country")) {
            this.in_country = false;
        } else if (localName.equals("isocode")) {
            this.in_isocode = false;
        } else if (localName.equals("ccode")) {
            this.in_ccode = false;
        } else if (localName.equals("cimage")) {
            this.in_cimage = false;
        }
    }

    /**
     * The parser may deliver an element's text in several chunks, so each chunk is appended to the
     * value that startElement emptied.
     */
    @Override
    public void characters(char ch[], int start, int length) {
        // Text arriving while no flag is set, such as whitespace between elements, is dropped.
        if (this.in_country) {
            country += (new String(ch, start, length));
        } else if (this.in_isocode) {
            isocode += new String(ch, start, length);
        }else if (this.in_ccode) {
            ccode += (new String(ch, start, length));
        }else if (this.in_cimage) {
            cimage += new String(ch, start, length);
        }
    }
}
