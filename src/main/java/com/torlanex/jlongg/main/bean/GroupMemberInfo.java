/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.torlanex.jlongg.main.bean;

public class GroupMemberInfo {
}
