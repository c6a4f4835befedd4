/*
 * A stateless DFS neighbour supplier for z0_2 nodes that delegates each step to
 * DescriptorUtilsKt.a. The shared INSTANCE can serve any walk.
 */
package app.descriptors;

import app.graph.DFS;

import kotlin.reflect.jvm.internal.impl.descriptors.z0_2;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class OwnerChainProvider implements DFS.Neighbors<z0_2> {
    public static final OwnerChainProvider INSTANCE = new OwnerChainProvider();

    @Override
    public Iterable<z0_2> getNeighbors(z0_2 current) {
        return DescriptorUtilsKt.a(current);
    }
}
