package com.oplus.olc.dependence.model

/**
 * Marks a function with a lookup key.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DynamicAnnotation(val key: String)
