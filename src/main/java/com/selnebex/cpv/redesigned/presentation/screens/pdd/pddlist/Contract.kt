/*
 * Declares Contract, an empty class with no members or behaviour.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

class Contract
