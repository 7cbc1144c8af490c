/*
 * One individual: a name, a type and a flat list of facts in which each property is followed by
 * its value.
 */
package de.selrator.XMLImport;

import java.util.LinkedList;

public class Individuum {

    
    private String sType;
    private String sName;
    private LinkedList <String> params = new LinkedList<String>();
    
    public String getSType() {
        return sType;
    }

    public void setSType(String sType) {
        this.sType = sType;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }
    
    public LinkedList <String> getParams(){
        return params;
    }
    
    /**
     * Adding entries in pairs keeps the list length even, which createABox relies on when it steps
     * by two.
     */
    public void addParam(String type, String value){
        params.add(type);
        params.add(value);
    }
    
}
