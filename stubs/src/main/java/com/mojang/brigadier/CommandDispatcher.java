// Stand-in for com.mojang.brigadier.CommandDispatcher: registers command trees, parses a line and runs its command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() { this(new RootCommandNode<>()); }

    public CommandDispatcher(RootCommandNode<S> root) { this.root = root; }

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the whole line against the tree (nodes the source may not use are skipped) and runs the command reached. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = parse(root, reader, source, arguments);
        return node.getCommand().run(new CommandContext<>(source, input, arguments, node.getCommand()));
    }

    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw CommandSyntaxException.at(reader, node == root ? "Unknown command" : "Unknown or incomplete command");
            return node;
        }
        if (node != root) {
            if (reader.peek() != ' ') throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
            reader.skip();
        }
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && isWordAt(literal.getLiteral(), reader)) candidates = new ArrayList<>(List.of(child));
        }
        if (candidates.isEmpty() || !(candidates.get(0) instanceof LiteralCommandNode)) {
            node.getChildren().stream().filter(c -> !(c instanceof LiteralCommandNode)).forEach(candidates::add);
        }
        int start = reader.getCursor();
        List<CommandSyntaxException> errors = new ArrayList<>();
        // Each candidate is tried in child order and the first one that parses to the end of the
        // line wins. Brigadier instead parses every relevant child and keeps the best of the
        // results.
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
                }
                CommandNode<S> reached = parse(child, reader, source, childArguments);
                arguments.putAll(childArguments);
                return reached;
            } catch (CommandSyntaxException e) {
                errors.add(e);
                reader.setCursor(start);
            }
        }
        if (errors.size() == 1) throw errors.get(0);
        throw CommandSyntaxException.at(reader, node == root ? "Unknown command" : "Incorrect argument for command");
    }

    private static boolean isWordAt(String word, StringReader reader) {
        String s = reader.getString();
        int end = reader.getCursor() + word.length();
        return s.startsWith(word, reader.getCursor()) && (end == s.length() || s.charAt(end) == ' ');
    }
}
