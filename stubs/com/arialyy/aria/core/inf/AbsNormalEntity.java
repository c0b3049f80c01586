package com.arialyy.aria.core.inf;

/** Stand-in of the Aria download engine: the entity type of its listeners. */
public abstract class AbsNormalEntity {
}
