/*
 * Picks one option at random, favouring options that have been passed over: each pick raises by
 * one the weight of every option not chosen. Weights are created lazily on the first pick, one per
 * option, and kept until reset() drops them.
 */
package com.garnebex.speedcubingtimer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class WeightedChoice implements Serializable {
    private ArrayList<String> options;
    private ArrayList<Integer> weights;

    public WeightedChoice() {
        this.options = new ArrayList<>();
    }

    public WeightedChoice(String option) {
        this.options = new ArrayList<>();
        options.add(option);
    }

    public void add(String option) { options.add(option);}

    public String pick() {
        Random random = new Random();

        // The weights are sized to the options present at the first pick, so an option added
        // afterwards cannot be picked until reset().
        if (weights == null) {
            weights = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                weights.add(1);
            }
        }

        int total = 0;
        for (int i = 0; i < weights.size(); i++) {
            total += weights.get(i);
        }

        // With options U and D, the weights start at [1, 1]; picking U makes them [1, 2], so D
        // then wins 2 times in 3. Empty options make total 0, and nextInt throws
        // IllegalArgumentException.
        int thePick = random.nextInt(total);
        int sum = 0;
        int pickIndex = 0;
        for (int i = 0; i < weights.size(); i++) {
            sum += weights.get(i);

            if (thePick < sum) {
                pickIndex = i;
                break;
            }
        }

        for (int i = 0; i < weights.size(); i++) {
            if (i == pickIndex)
                continue;

            int weight = weights.get(i);
            weights.set(i, weight + 1);
        }

        return this.options.get(pickIndex);
    }

    public void reset() {
        if (weights != null) {
            weights.clear();
            weights = null;
        }
    }
}
