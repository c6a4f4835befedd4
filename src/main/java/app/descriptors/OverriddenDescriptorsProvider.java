/*
 * Supplies neighbours to a DFS walk over CallableMemberDescriptor nodes. Each step delegates to
 * DescriptorUtilsKt.b with the includeSelf flag fixed at construction.
 */
package app.descriptors;

import app.graph.DFS;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class OverriddenDescriptorsProvider implements DFS.Neighbors<CallableMemberDescriptor> {
    public final boolean includeSelf;

    public OverriddenDescriptorsProvider(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    @Override
    public Iterable<CallableMemberDescriptor> getNeighbors(CallableMemberDescriptor current) {
        // Argument order is the flag first, then the current node.
        return DescriptorUtilsKt.b(includeSelf, current);
    }
}
