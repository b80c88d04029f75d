package com.solvenix.dogefut23.championsApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.solvenix.dogefut23.championsApi.model.AddToQueueResponse;
import com.solvenix.dogefut23.championsApi.model.QueuePlayer;
import com.solvenix.dogefut23.championsApi.model.TopRankResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gameserver.StandInGameServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChampionsApiTest {
    private StandInGameServer server;
    private ChampionsApi api;

    @Before
    public void startServer() throws Exception {
        server = new StandInGameServer(0);
        api = new ChampionsApi.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), null)
                .setRootUrl(server.getRootUrl()).build();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void requestsReachTheServerAndParseItsAnswers() throws Exception {
        TopRankResponse ranks = api.getTopAndRank(true, "me").execute();
        assertTrue(ranks.getRanks().isEmpty());
        assertEquals(0, (int) ranks.getRank());

        AddToQueueResponse queued = api.addToQueue(new QueuePlayer().setUid("u").setVersion(595)).execute();
        assertFalse(queued.getMaintenance());
        assertTrue(queued.getOkVersion());
    }
}
