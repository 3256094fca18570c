/*
 * Accepts a file only when its bare name, not its path, matches the whole pattern, not just a part
 * of it.
 */
package app.executor;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class RegexFileFilter implements FileFilter
{
    public final Pattern pattern;

    public RegexFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file) {
        return pattern.matcher(file.getName()).matches();
    }
}
