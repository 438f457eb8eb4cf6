// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector: a mob's prioritised goals, started, ticked and stopped by flag.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.util.profiling.ProfilerFiller;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    /**
     * The profiler is ignored here, while Minecraft's selector uses it to time goal selection.
     */
    public GoalSelector(Supplier<ProfilerFiller> profiler) {
    }

    // addGoal
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    // removeAllGoals
    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(wrapped -> {
            if (filter.test(wrapped.m_26015_())) {
                wrapped.m_8041_();
                return true;
            }
            return false;
        });
    }

    // removeGoal
    public void m_25363_(Goal goal) {
        m_262460_(g -> g == goal);
    }

    // tick: stops goals that can't continue, starts usable goals whose flags are free or held by a lower priority, ticks running goals
    public void m_25373_() {
        // No disabled control flags here; Minecraft also stops, and never starts, goals needing a
        // flag the mob has disabled.
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.m_7620_() && !wrapped.m_8045_()) {
                wrapped.m_8041_();
            }
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal wrapped : availableGoals) {
            if (!wrapped.m_7620_() && flagsFree(wrapped) && wrapped.m_8036_()) {
                for (Goal.Flag flag : wrapped.m_7684_()) {
                    lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.m_8056_();
            }
        }
        m_186081_(true);
    }

    // tickRunningGoals
    public void m_186081_(boolean tickAll) {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.m_7620_() && (tickAll || wrapped.m_183429_())) {
                wrapped.m_8037_();
            }
        }
    }

    private boolean flagsFree(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.m_7684_()) {
            if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(wrapped)) {
                return false;
            }
        }
        return true;
    }

    // getAvailableGoals
    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }
}
