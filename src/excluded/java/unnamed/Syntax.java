package unnamed;

/**
 * Types of .proto files used for defining messages.
 */
public enum Syntax {
    /**
     * New constants belong at the end if ordinals are ever stored.
     */
    PROTO2,
    PROTO3
}
