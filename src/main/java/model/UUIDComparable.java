/*
 * Declares one accessor returning an object's identifying UUID.
 */
package model;

import java.util.UUID;

public interface UUIDComparable
{
	public UUID getUUID();
}
