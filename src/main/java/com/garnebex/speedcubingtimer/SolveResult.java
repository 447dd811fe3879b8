/*
 * Groups solves under an id and a name and records which of them is the best and which the worst.
 * Only the list constructor computes those indexes, and only when the list is not null. The
 * single-solve and name-only constructors leave both indexes at -1. getSolves returns the stored
 * list itself.
 */
package com.garnebex.speedcubingtimer;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SolveResult implements Serializable {
    private int id;
    private String name;
    private List<Solve> solves;
    private int bestIndex;
    private int worstIndex;

    public SolveResult(int id, String name, List<Solve> solves) {
        this.id = id;
        this.name = name;
        this.solves = solves;
        if (this.solves != null)
            computeBestWorst();
        else {
            this.bestIndex = -1;
            this.worstIndex = -1;
        }
    }

    public SolveResult(int id, String name, Solve solve) {
        this.id = id;
        this.name = name;
        if (solve != null) {
            this.solves = new LinkedList<>();
            this.solves.add(solve);
        }
        else
            this.solves = null;
        this.bestIndex = -1;
        this.worstIndex = -1;
    }

    public SolveResult(int id, String name) {
        this.id = id;
        this.name = name;
        solves = null;
        this.bestIndex = -1;
        this.worstIndex = -1;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Solve> getSolves() {
        return solves;
    }

    public int getBestIndex() {
        return bestIndex;
    }

    public int getWorstIndex() {
        return worstIndex;
    }

    /**
     * Scans the list once and skips DNFs. A tied time still equals the running extreme, so the
     * last of several equal times wins: times 10, 12, 10 give best 2 and worst 1.
     */
    private void computeBestWorst() {
        long worst = Long.MIN_VALUE;
        long best = Long.MAX_VALUE;
        int worstIdx = -1;
        int bestIdx = -1;
        int dnfCount = 0;
        int dnfIndex = -1;

        for (int i = 0; i < solves.size(); i++) {
            Solve solve = solves.get(i);
            if (solve.getDnf() == 1) {
                dnfCount++;
                dnfIndex = i;
                continue;
            }

            long time = solve.getTimeTaken();
            worst = Math.max(worst, time);
            best = Math.min(best, time);

            if (worst == time) {
                worstIdx = i;
            }

            if (best == time) {
                bestIdx = i;
            }
        }

        // A single DNF is taken as the worst, e.g. 10, DNF, 12 give best 0 and worst 1. Two or
        // more DNFs leave both indexes at -1. An empty list also ends with both at -1.
        if (dnfCount == 0) {
            this.bestIndex = bestIdx;
            this.worstIndex = worstIdx;
        }
        else if (dnfCount == 1) {
            this.bestIndex = bestIdx;
            this.worstIndex = dnfIndex;
        }
        else {
            this.bestIndex = -1;
            this.worstIndex = -1;
        }
    }
}
