/*
 * Asks the statistics web service to count one hit for a category, on a new background thread, by
 * appending the category id to the statistics URL; null or empty ids send nothing.
 */
package ro.dranonia.hb.statistics;

import ro.dranonia.hb.utils.AppConstants;
import ro.dranonia.hb.utils.JSONReader;

public abstract class Statistics {

    public static void saveStatistic(final String categId) {

        // The request runs off the calling thread, so the caller never waits and gets no result or
        // error back.
        new Thread(new Runnable() {

            public void run() {
                if (categId != null && !categId.isEmpty()) {
                    // construct the full service url for statisticsIncrement
                    String url = AppConstants.STATISTICS + categId;

                    JSONReader.statisticsIncrement(url);
                }
            }
        }).start(); // end thread

    }

}
