package com.torlanex.jlongg.main.bean

/** The long-press menu's entries are the chat's own (id, title, icon). */
typealias ItemClickBean = com.torlanex.messageimpl.bean.ItemClickBean
