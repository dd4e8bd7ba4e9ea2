package com.beltemex.services.data

/**
 * Marks annotation classes that describe validation rules.
 */
@Target(
    AnnotationTarget.ANNOTATION_CLASS
)
/**
 * BINARY retention keeps these in class files but hides them from runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
public annotation class ValidationAnnotation
