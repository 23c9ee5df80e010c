// Stand-in for the Elasticsearch server: a single-node OpenSearch server, which answers
// Elasticsearch's document API, on 127.0.0.1 at the port given as the first argument (9200 by
// default), with its data in a fresh temporary folder. It runs until it is stopped.
package stubs.elasticsearch;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.opensearch.common.settings.Settings;
import org.opensearch.node.InternalSettingsPreparer;
import org.opensearch.node.Node;
import org.opensearch.transport.Netty4Plugin;

public class ElasticsearchServer extends Node {

    private ElasticsearchServer(Settings settings) {
        super(InternalSettingsPreparer.prepareEnvironment(settings, Map.of(), null, () -> "elasticsearch"), List.of(Netty4Plugin.class), true);
    }

    public static void main(String[] args) throws Exception {
        // Unlike Elasticsearch, every start begins with a new, empty data folder.
        Settings settings = Settings.builder()
                .put("path.home", Files.createTempDirectory("elasticsearch").toString())
                .put("network.host", "127.0.0.1")
                .put("http.port", args.length > 0 ? args[0] : "9200")
                .put("discovery.type", "single-node")
                .build();
        new ElasticsearchServer(settings).start();
        Thread.currentThread().join();
    }
}
