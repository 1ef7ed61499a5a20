package app.utils;

/**
 * 类型安全的参数
 *
 */
public final class TypedArg<T> {

    /**
     * 参数类型
     */
    public final Class<T> type;

    /**
     * 参数值
     */
    public final T value;

    public TypedArg(Class<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    /**
     * 获取参数数组对应的类型数组
     *
     * @param typedArgs 参数数组
     * @return 类型数组
     */
    @SuppressWarnings("rawtypes")
    public static Class[] toClassArray(TypedArg[] typedArgs) {
        // Each result entry matches the argument at the same index; an empty array gives an empty
        // result, and a null element throws.
        @SuppressWarnings("rawtypes")
        final Class[] result = new Class[typedArgs.length];

        for (int i = 0; i < result.length; ++i)
            result[i] = typedArgs[i].type;

        return result;
    }

    /**
     * 获取参数数组对应的值数组
     *
     * @param typedArgs 参数数组
     * @return 值数组
     */
    public static Object[] toValueArray(TypedArg[] typedArgs) {
        final Object[] result = new Object[typedArgs.length];

        for (int i = 0; i < result.length; ++i)
            result[i] = typedArgs[i].value;

        return result;
    }

    /**
     * 以指定类型和对应的值创建类型安全参数对象
     *
     * @param type  类型
     * @param value 值
     * @param <T>   类型
     * @return 类型安全参数对象
     */
    public static <T> TypedArg<T> of(Class<T> type, T value) {
        // The type is passed in explicitly, so a null value still has a declared type.
        return new TypedArg<>(type, value);
    }
}
