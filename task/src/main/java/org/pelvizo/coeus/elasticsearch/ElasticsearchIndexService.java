/*
 * Sends workflow document header rows to Elasticsearch over HTTP on a fixed pool of two worker
 * threads. index and bulkIndex queue work through submit, which turns any exception into a logged
 * false, so callers learn the outcome only from Boolean futures. Each unit of work reads rows
 * through KewDocHeaderDao, writes them as JSON with Jackson and calls send, which appends a path
 * to elasticsearchUrl. isIdle lets a caller poll until the pool has drained, and destroy stops the
 * pool when the context closes.
 */
package org.pelvizo.coeus.elasticsearch;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.pelvizo.coeus.sys.framework.workflow.KewDocHeaderDao;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Indexes workflow documents into Elasticsearch at elasticsearch.url, on a small executor of its
 * own. A document's _id is its document id, and its source is its header row.
 */
@Service
public class ElasticsearchIndexService implements DisposableBean {
    private static final Logger LOG = LogManager.getLogger(ElasticsearchIndexService.class);

    private static final String INDEX_NAME = "documents";
    /**
     * For example, 1,234 ids give batches of 500, 500 and 234, so bulkIndex returns three futures.
     */
    private static final int BULK_BATCH_SIZE = 500;

    /**
     * The queue is unbounded, so submitting is never refused while the pool runs, and work beyond
     * the two threads waits in arrival order.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final HttpClient httpClient = HttpClient.newHttpClient();
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * send appends paths such as /_bulk straight after this value, so a trailing slash here would
     * produce a double slash.
     */
    @Value("${elasticsearch.url}")
    private String elasticsearchUrl;

    @Autowired
    private KewDocHeaderDao kewDocHeaderDao;

    /**
     * Indexes the document together with its non-active versions, so that their entries are
     * refreshed with it.
     *
     * @return true when each of the documents exists and Elasticsearch accepted each
     */
    public CompletableFuture<Boolean> index(String docId, List<String> nonActiveDocIds) {
        return submit(() -> {
            boolean indexed = indexDocument(docId);
            for (String nonActiveDocId : nonActiveDocIds) {
                // The &= operator keeps sending the remaining versions after a failure: with 1
                // missing and [2] as versions, 2 is still indexed and the result is false.
                indexed &= indexDocument(nonActiveDocId);
            }
            return indexed;
        });
    }

    /**
     * @return one future for each batch of ids, each true when every id of its batch has a document
     * and Elasticsearch reported no error
     */
    public List<CompletableFuture<Boolean>> bulkIndex(List<String> docIds) {
        // partition returns views of docIds, so the list must not change while its batches wait;
        // an empty list yields no futures.
        return ListUtils.partition(docIds, BULK_BATCH_SIZE).stream()
                .map(batch -> submit(() -> bulkIndexBatch(batch)))
                .collect(Collectors.toList());
    }

    /**
     * @return true when no indexing work is queued or running
     */
    public boolean isIdle() {
        // Both checks are needed because queued work is not yet active; the active count is
        // approximate, so this suits polling rather than an exact snapshot.
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }

    @Override
    public void destroy() {
        executor.shutdown();
    }

    private CompletableFuture<Boolean> submit(Callable<Boolean> work) {
        // Failures, including I/O errors or a bulk reply that is not JSON, are logged and become
        // false, so the futures complete normally.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return work.call();
            } catch (Exception e) {
                LOG.error(String.format("Elasticsearch request to %s failed: %s", elasticsearchUrl, e));
                return false;
            }
        }, executor);
    }

    private boolean indexDocument(String docId) throws Exception {
        Map<String, Object> header = getDocumentHeader(docId);
        if (header == null) {
            return false;
        }
        // Encoding keeps an id that contains a slash inside one path segment.
        HttpResponse<String> response = send("/" + INDEX_NAME + "/_doc/" + URLEncoder.encode(docId, StandardCharsets.UTF_8),
                "PUT", "application/json", objectMapper.writeValueAsString(header));
        // 200 means an existing entry was replaced and 201 that one was created.
        return response.statusCode() == 200 || response.statusCode() == 201;
    }

    private boolean bulkIndexBatch(List<String> docIds) throws Exception {
        boolean allFound = true;
        StringBuilder body = new StringBuilder();
        for (String docId : docIds) {
            Map<String, Object> header = getDocumentHeader(docId);
            if (header == null) {
                allFound = false;
            } else {
                // Each document takes two NDJSON lines, the action and then the source, and _bulk
                // needs every line, the last one included, to end in a newline.
                body.append(objectMapper.writeValueAsString(Map.of("index", Map.of("_index", INDEX_NAME, "_id", docId)))).append('\n')
                        .append(objectMapper.writeValueAsString(header)).append('\n');
            }
        }
        // No id in the batch had a row, so no request is sent.
        if (body.length() == 0) {
            return false;
        }
        HttpResponse<String> response = send("/_bulk", "POST", "application/x-ndjson", body.toString());
        // The body is parsed only after a 200; a missing errors field counts as an error, so only
        // an explicit false passes.
        if (response.statusCode() != 200 || objectMapper.readTree(response.body()).path("errors").asBoolean(true)) {
            LOG.error(String.format("Elasticsearch refused a batch of %d documents: %s", docIds.size(), response.body()));
            return false;
        }
        // Elasticsearch accepted the batch, but the result is still false when any id had no row.
        return allFound;
    }

    private Map<String, Object> getDocumentHeader(String docId) {
        Map<String, Object> header = kewDocHeaderDao.getDocumentHeader(docId);
        if (header == null) {
            LOG.error(String.format("No document %s to index", docId));
        }
        return header;
    }

    private HttpResponse<String> send(String path, String method, String contentType, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(elasticsearchUrl + path))
                .header("Content-Type", contentType)
                .method(method, HttpRequest.BodyPublishers.ofString(body))
                .build();
        // Blocks the worker thread until the full body arrives; exceptions propagate to submit.
        return httpClient.send(request, HttpResponse.BodyHandlers.ofString());
    }
}
