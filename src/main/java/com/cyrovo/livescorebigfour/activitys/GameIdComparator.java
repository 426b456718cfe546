/*
 * Orders GamesDataModel objects by their id strings with the default-locale Collator, so ids
 * compare as text and not as numbers; for example "10" sorts before "9". compare only calls
 * compareById.
 */
package com.cyrovo.livescorebigfour.activitys;

import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.text.Collator;
import java.util.Comparator;

final class GameIdComparator implements
        Comparator<GamesDataModel> {

    private final Collator collator = Collator.getInstance();

    public int compareById(GamesDataModel first,
            GamesDataModel second) {

        return collator.compare(first.getId(),
                second.getId());
    }

    @Override
    public int compare(GamesDataModel first, GamesDataModel second) {

        return compareById(first, second);
    }
}
