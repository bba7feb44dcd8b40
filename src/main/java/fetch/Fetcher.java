package fetch;

import java.util.concurrent.Callable;

/** A named blocking fetch, run on the I/O executor. */
public final class Fetcher {
    private final String name;
    private final Callable<Object> source;

    public Fetcher(String name, Callable<Object> source) {
        this.name = name;
        this.source = source;
    }

    public Object fetch() throws Exception {
        return source.call();
    }

    @Override
    public String toString() {
        return name;
    }
}
