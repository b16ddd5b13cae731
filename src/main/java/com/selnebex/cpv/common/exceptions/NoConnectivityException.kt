/*
 * An IOException subtype with no message or cause, so callers can catch it by type alone.
 */
package com.selnebex.cpv.common.exceptions

import java.io.IOException

class NoConnectivityException: IOException()
