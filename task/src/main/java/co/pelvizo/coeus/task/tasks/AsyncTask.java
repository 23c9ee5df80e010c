package co.pelvizo.coeus.task.tasks;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.logging.log4j.Logger;

/**
 * A task that the program runs by its bean name: see {@link TaskRunner}.
 */
public abstract class AsyncTask {

	/**
	 * @return one message for each argument that keeps the task from running; empty when it may run
	 */
	public abstract List<String> validateArguments();

	/**
	 * TaskRunner calls this once, then polls isComplete every 200 ms until it returns true.
	 */
	protected abstract void startAsyncTask() throws ExecutionException, InterruptedException;

	protected abstract boolean isComplete();

	public abstract Logger getLog();

	/**
	 * TaskRunner calls this instead of startAsyncTask when -DdryRun=true, so overrides must change
	 * nothing.
	 */
	public void dryRun() {
		getLog().info(String.format("Dry run of %s: nothing is changed", getClass().getSimpleName()));
	}
}
