/*
 * Keeps one process-wide stack of repositories, each tagged with a use-case hash code, where the
 * most recently pushed entry counts as current. pushRepository moves an existing entry for a code
 * to the top or adds a new one. popRepository removes the topmost entry for a code wherever it
 * sits. peekRepository returns the top, or a shared empty repository when the stack is empty, and
 * peekTopNRepository returns the top few.
 */
package com.wellatro.news.ui.newslist.newstructure.common;

import com.wellatro.news.ui.newslist.newstructure.common.data.EmptyUpdatableListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;

import java.util.Stack;

public class UpdatableRepositoryManager {
    public static int DEFAULT_TOP_N = 2;
    private static volatile UpdatableRepositoryManager mInstance;
    private final Stack<UpdatableRepositoryData> stack = new Stack<>();
    private final IUpdatableCardListRepository emptyObj = new EmptyUpdatableListRepository();

    private UpdatableRepositoryManager() {
    }

    public static UpdatableRepositoryManager getInstance() {
        if (mInstance == null) {
            synchronized (UpdatableRepositoryManager.class) {
                if (mInstance == null) {
                    mInstance = new UpdatableRepositoryManager();
                }
            }
        }
        return mInstance;
    }

    public IUpdatableCardListRepository peekRepository() {
        if (!stack.isEmpty()) {
            return stack.peek().repository;
        }
        return emptyObj;
    }

    /**
     * n is clamped to the stack size and the array runs from the top down; an n of zero or less,
     * or an empty stack, gives an empty array. Example: with A, B and C pushed in that order, n=2
     * yields [C, B] and n=5 yields [C, B, A].
     */
    public IUpdatableCardListRepository[] peekTopNRepository(int n) {
        if (n > 0 && !stack.isEmpty()) {
            final int len = stack.size();
            if (n > len) {
                n = len;
            }
            IUpdatableCardListRepository[] items = new IUpdatableCardListRepository[n];
            int index = 0;
            for (int i = len - 1; i >= len - n; i--) {
                items[index++] = stack.elementAt(i).repository;
            }
            return items;
        } else {
            return new IUpdatableCardListRepository[0];
        }
    }

    public void popRepository(Integer useCaseHashCode) {
        UpdatableRepositoryData target = null;
        // Codes are compared by value with Integer.equals, and an unknown code leaves the stack
        // untouched.
        for (int i = stack.size() - 1; i >= 0; i--) {
            UpdatableRepositoryData data = stack.elementAt(i);
            if (data.useCaseHashCode.equals(useCaseHashCode)) {
                target = data;
                break;
            }
        }
        if (target != null) {
            stack.remove(target);
        }
    }


    public void pushRepository(Integer useCaseHashCode, IUpdatableCardListRepository repository) {
        UpdatableRepositoryData target = null;
        for (int i = stack.size() - 1; i >= 0; i--) {
            UpdatableRepositoryData data = stack.elementAt(i);
            if (data.useCaseHashCode.equals(useCaseHashCode)) {
                target = data;
                break;
            }
        }
        // An entry that already exists for this code is moved to the top with its original
        // repository. The repository argument is only stored for a code that is not yet on the
        // stack.
        if (target != null) {
            stack.remove(target);
        } else {
            target = new UpdatableRepositoryData(useCaseHashCode, repository);
        }
        stack.push(target);
    }

    /**
     * Inner (non-static) class, so each instance also holds a reference to the manager that
     * created it.
     */
    public class UpdatableRepositoryData {
        public Integer useCaseHashCode;
        public IUpdatableCardListRepository repository;

        public UpdatableRepositoryData(Integer useCaseHashCode, IUpdatableCardListRepository repository) {
            this.useCaseHashCode = useCaseHashCode;
            this.repository = repository;
        }
    }


}
