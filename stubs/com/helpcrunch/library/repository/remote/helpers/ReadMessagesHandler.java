// Stand-in for HelpCrunch's ReadMessagesHandler (library not served): the ids c of messages waiting to be marked read, removed by a.
package com.helpcrunch.library.repository.remote.helpers;

import java.util.Collection;
import java.util.LinkedHashSet;

public class ReadMessagesHandler {
    public final Collection<Integer> c = new LinkedHashSet<>();

    public void a(Iterable<Integer> read) {
        for (Integer id : read) new dispatch.LambdaDispatcher(this, 18).invoke(id);
    }
}
