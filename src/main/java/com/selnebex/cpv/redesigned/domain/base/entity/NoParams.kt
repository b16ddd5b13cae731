package com.selnebex.cpv.redesigned.domain.base.entity

/**
 * Parameter of the use cases that take no input.
 */
object NoParams
