package com.jz.common.contact.bean

/** What is contacted: a job post or a worker's resume. */
enum class ContactCategoryEnum {
    RECRUITMENT, RESUME
}
