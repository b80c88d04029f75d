// Stand-in helper for the Firebase stand-ins in stubs/ (no Firebase API of its own): turns the project's
// model objects into the plain values that Firestore and the realtime database keep (maps, lists, Long,
// Double, String, Boolean, Date, Blob, references) by their public fields and getters, and back into
// model objects by their public fields and setters.
package com.google.firebase;

import com.google.firebase.firestore.ServerTimestamp;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ValueMapper {
    private ValueMapper() {
    }

    /** A plain copy of the value: whole numbers as Long, others as Double, objects as maps of their properties. */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Firebase's own mappers reject Characters; here each one becomes a one-letter String.
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type become Strings here, where Firebase's mappers accept only
                // String keys.
                map.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            }
            return map;
        }
        // Arrays become Lists here, whereas Firebase's mappers refuse to serialize arrays and ask
        // for Lists instead.
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            if (value instanceof Collection) {
                for (Object o : (Collection<?>) value) list.add(toPlain(o));
            } else {
                for (int i = 0; i < Array.getLength(value); i++) list.add(toPlain(Array.get(value, i)));
            }
            return list;
        }
        if (value.getClass().getName().startsWith("com.google.firebase.")) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Field f : value.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                Object v = f.get(value);
                // A null @ServerTimestamp field gets the device's current time at once here,
                // whereas Firestore leaves that time for its server to fill in.
                map.put(f.getName(), v == null && f.isAnnotationPresent(ServerTimestamp.class) ? new Date() : toPlain(v));
            }
            for (Method m : value.getClass().getMethods()) {
                String prop = property(m, "get", 0);
                if (prop == null) prop = property(m, "is", 0);
                if (prop != null && !map.containsKey(prop)) map.put(prop, toPlain(m.invoke(value)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + value.getClass().getName(), e);
        }
        return map;
    }

    private static String property(Method m, String prefix, int params) {
        String name = m.getName();
        if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                || m.getParameterTypes().length != params || !name.startsWith(prefix) || name.length() == prefix.length()) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }

    /** Converts a plain value into the given type (boxed numbers, lists, maps, enums or model objects). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object fromPlain(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null || raw == Object.class) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            if (raw == short.class || raw == Short.class) return n.shortValue();
            if (raw == byte.class || raw == Byte.class) return n.byteValue();
        }
        if (raw == boolean.class && value instanceof Boolean) {
            return value;
        }
        if (raw.isEnum() && value instanceof String) {
            return Enum.valueOf((Class<Enum>) raw, (String) value);
        }
        if (value instanceof List && (raw.isAssignableFrom(ArrayList.class) || raw.isArray())) {
            Type element = raw.isArray() ? raw.getComponentType() : argument(type, 0);
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(fromPlain(o, element));
            if (!raw.isArray()) return list;
            Object array = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) Array.set(array, i, list.get(i));
            return array;
        }
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if (!raw.isAssignableFrom(LinkedHashMap.class)) return toObject(map, raw);
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), fromPlain(e.getValue(), argument(type, 1)));
            return copy;
        }
        if (raw.isInstance(value)) {
            return value;
        }
        throw new IllegalArgumentException("Could not deserialize a " + value.getClass().getSimpleName() + " to " + raw.getName());
    }

    private static Type argument(Type type, int i) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[i] : Object.class;
    }

    /** A new model object whose public fields and setters are set from the map's entries. */
    public static <T> T toObject(Map<String, Object> map, Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Field field = null;
                try {
                    field = cls.getField(e.getKey());
                } catch (NoSuchFieldException ignored) {
                }
                if (field != null && !Modifier.isStatic(field.getModifiers())) {
                    if (e.getValue() != null || !field.getType().isPrimitive()) {
                        field.set(object, fromPlain(e.getValue(), field.getGenericType()));
                    }
                    continue;
                }
                // A key with no matching public field or setter is dropped silently here, where
                // Firebase's mappers log a warning for it.
                for (Method m : cls.getMethods()) {
                    if (e.getKey().equals(property(m, "set", 1))
                            && (e.getValue() != null || !m.getParameterTypes()[0].isPrimitive())) {
                        m.invoke(object, fromPlain(e.getValue(), m.getGenericParameterTypes()[0]));
                        break;
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize to " + cls.getName(), e);
        }
    }
}
