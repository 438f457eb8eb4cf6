// Stand-in for net.minecraft.world.level.pathfinder.Path: a list of nodes walked one at a time towards a target.
package net.minecraft.world.level.pathfinder;

import java.util.List;

public class Path {
    private final List<Node> nodes;
    private int nextNodeIndex;

    public Path(List<Node> nodes) {
        this.nodes = nodes;
    }

    // advance
    public void m_77374_() {
        nextNodeIndex++;
    }

    // isDone
    public boolean m_77392_() {
        return nextNodeIndex >= nodes.size();
    }

    // getNextNode
    public Node m_77401_() {
        return nodes.get(nextNodeIndex);
    }
}
