package com.selraren.business.bean

/**
 * An image picked for the feedback form.
 */
class ImageBean
