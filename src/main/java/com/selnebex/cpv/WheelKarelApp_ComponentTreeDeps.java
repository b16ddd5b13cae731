package com.selnebex.cpv;

/**
 * Empty marker type; it carries no members, so nothing in the component tree reads it at run time.
 */
public final class WheelKarelApp_ComponentTreeDeps {
}
