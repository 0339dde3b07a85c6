package com.torlanex.workimpl.ui.publishrecruit.manager

/** Holds a job waiting to be published (WorkDetailActivity keeps a field of this type). */
class WaitPublishHelper
