package com.arialyy.aria.core.inf;

/**
 * Stand-in of the Aria download engine (not served): the entity type of its scheduler listeners.
 */
public abstract class AbsNormalEntity {
}
