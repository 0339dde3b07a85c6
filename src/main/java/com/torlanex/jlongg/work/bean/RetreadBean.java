/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.torlanex.jlongg.work.bean;

public class RetreadBean {
}
