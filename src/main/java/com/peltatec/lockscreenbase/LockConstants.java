/*
 * An empty final class with no members.
 */
package com.peltatec.lockscreenbase;

public final class LockConstants
{
}
