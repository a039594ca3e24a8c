/*
 * Immutable set of three communication error descriptors: one for the left side, one for the right
 * side, and one for both together. This is the same left, right, both shape as
 * CanExecuteActionSideCollection. The fields are final and set once, toString prints them in that
 * order, and CommunicationErrorObserver receives a whole collection at a time.
 */
package com.galvemex.mobileapps.application;

public final class CommunicationErrorDescriptorActionSideCollection {
    final CommunicationErrorDescriptor left;
    final CommunicationErrorDescriptor right;
    final CommunicationErrorDescriptor both;

    public CommunicationErrorDescriptorActionSideCollection(CommunicationErrorDescriptor left, CommunicationErrorDescriptor right, CommunicationErrorDescriptor both) {
        this.left = left;
        this.right = right;
        this.both = both;
    }

    public CommunicationErrorDescriptor getLeft() {
        return left;
    }

    public CommunicationErrorDescriptor getRight() {
        return right;
    }

    public CommunicationErrorDescriptor getBoth() {
        return both;
    }

    @Override
    public String toString() {
        return "CommunicationErrorDescriptorActionSideCollection{"
               + "left=" + left + ","
               + "right=" + right + ","
               + "both=" + both
               + "}";
    }
}
