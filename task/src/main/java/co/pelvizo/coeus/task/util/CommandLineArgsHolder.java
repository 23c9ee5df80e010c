package co.pelvizo.coeus.task.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Holds the program's command-line arguments for the tasks. An argument takes the form
 * -Dname=value or -name=value; -Dname alone is present with no value, and a name may repeat, its
 * values kept in order.
 */
public final class CommandLineArgsHolder {
	/**
	 * Empty until setArgs runs, so every lookup before then finds nothing.
	 */
	private static Map<String, List<String>> args = Map.of();

	private CommandLineArgsHolder() {
	}

	public static void setArgs(String... commandLine) {
		Map<String, List<String>> parsed = new LinkedHashMap<>();
		for (String arg : commandLine) {
			// "-Dx=1" and "-x=1" both become "x=1", and an argument without a leading dash is kept
			// whole.
			String nameAndValue = arg.startsWith("-D") ? arg.substring(2) : arg.replaceFirst("^-", "");
			// The split is at the first '=', so "-Da=b=c" gives name a and value "b=c", and "-Da="
			// gives the value "".
			int equals = nameAndValue.indexOf('=');
			// The name is recorded even without a value, so isArgPresent is true for a bare
			// -Dname.
			List<String> values = parsed.computeIfAbsent(equals < 0 ? nameAndValue : nameAndValue.substring(0, equals), name -> new ArrayList<>());
			if (equals >= 0) {
				values.add(nameAndValue.substring(equals + 1));
			}
		}
		// This replaces any earlier arguments rather than merging with them.
		args = parsed;
	}

	public static Map<String, List<String>> getArgs() {
		return args;
	}

	public static boolean isArgPresent(String name) {
		return args.containsKey(name);
	}

	public static List<String> getArgValues(String name) {
		return args.getOrDefault(name, List.of());
	}

	public static Optional<String> getArgValue(String name) {
		// Only the first of repeated values is returned here.
		return getArgValues(name).stream().findFirst();
	}

	/**
	 * Empty when the argument is absent or not an integer.
	 */
	public static Optional<Integer> getIntegerArg(String name) {
		try {
			// A sign is accepted, as in "-5" or "+5". "5.0", " 5" or a value beyond int range
			// gives empty.
			return getArgValue(name).map(Integer::valueOf);
		} catch (NumberFormatException e) {
			return Optional.empty();
		}
	}

	/**
	 * True when the argument is absent or an integer.
	 */
	public static boolean isNumericArgValid(String name) {
		// A bare -Dlimit is present but has no integer, so it fails.
		return !isArgPresent(name) || getIntegerArg(name).isPresent();
	}
}
