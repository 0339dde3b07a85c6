/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.torlanex.jlongg.mvvm.job.bean;

public class FindJobNewestCountBean {
}
