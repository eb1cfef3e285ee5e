/*
 * Holds one group's id and name as strings.
 */
package com.lansanex.education.bean;

public class CourceGroup {
    public String id;
    public String name;
}
