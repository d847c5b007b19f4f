# Stand-in for the app's content server (https://content-prod.example and https://apps.example), standard library only.
#
#   python3 stubs/server/server.py --port 8765 [--host 127.0.0.1] [--log devices.log] [--quiet]
#
# Serves the files in data/ (newer than the copies bundled in src/main/assets): content versions, seed data per
# language, the localization structure and media files, with every production host in them replaced by this
# server's own address (taken from the request's Host header). Keeps device registrations, gated content (per
# PIN), helpful counts, comments, questions and form submissions in memory; GET /_stub/... shows what it holds.
# --port 0 picks a free port; the first line printed is "Serving on http://HOST:PORT".
import argparse
import html
import json
import mimetypes
import os
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
PRODUCTION_HOSTS = ("https://content-prod.example", "https://apps.example")


def now():
    return time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())


class Store:
    """Everything the server holds; handlers change it only under the lock."""

    def __init__(self, data_dir, log_path):
        self.data_dir = data_dir
        self.log_path = log_path
        self.lock = threading.Lock()
        self.requests = []      # "METHOD /path?query", in arrival order
        self.devices = []       # NotificationContent bodies, each with an id
        self.forms = []         # video requests and sample requests
        with open(os.path.join(data_dir, "gated.json"), encoding="utf-8") as f:
            self.gated = json.load(f)

    def read(self, *parts):
        with open(os.path.join(self.data_dir, *parts), "rb") as f:
            return f.read()

    def gated_item(self, item_uuid):
        return next((i for i in self.gated["all_items"] if i["uuid"] == item_uuid), None)

    def next_id(self, records):
        return max((r["id"] for r in records), default=0) + 1


# --------------------------------------------------------------------------------------------------
# Content

def content_versions(h, query, body):
    return h.send_text(h.store.read("content_versions.json"), "application/json")


def localization_structure(h, query, body):
    return h.send_text(h.store.read("localization-structure.json"), "application/json")


def seed_file(h, name, query, body):
    # /seed/seedData_<code>.json
    if name != os.path.basename(name) or not os.path.isfile(os.path.join(h.store.data_dir, "seed", name)):
        return h.send_json({"error": "no seed data " + name}, 404)
    return h.send_text(h.store.read("seed", name), "application/json")


def media_file(h, name, query, body):
    # /media/<file>: sent as stored
    path = os.path.join(h.store.data_dir, "media", os.path.basename(name))
    if not name or name != os.path.basename(name) or not os.path.isfile(path):
        return h.send_json({"error": "no media " + name}, 404)
    kind = mimetypes.guess_type(path)[0] or "application/octet-stream"
    return h.send(200, h.store.read("media", name), kind)


def product_page(h, rest, query, body):
    # /products/<key>, /products/<key>/where-to-buy, /products/<key>/request-sample (?lang=en|fr)
    body = fields(body)
    key, _, page = rest.partition("/")
    lang = query.get("lang", ["en"])[0]
    try:
        seed = json.loads(h.store.read("seed", "seedData_%s.json" % os.path.basename(lang)))
    except OSError:
        seed = {"products": []}
    product = next((p for p in seed["products"] if urlsplit(p.get("web_url", "")).path == "/products/" + key), None)
    if product is None or page not in ("", "where-to-buy", "request-sample"):
        return h.send_page("Not found", "<p>No such product.</p>", 404)
    title = product.get("marketplace_formal_name", key)
    name = html.escape(title)
    if page == "where-to-buy":
        return h.send_page("Where to buy " + title, "<p>Ask an authorized graphics distributor for %s (SKU %s).</p>"
                           % (name, html.escape(product.get("mmm_id_sku", ""))))
    if page == "request-sample":
        if h.command == "POST":
            record = h.record_form("sample-request", dict(body, product=key))
            return h.send_page("Sample requested", "<p>Thank you. Request %d for %s was received.</p>"
                               % (record["id"], name))
        return h.send_page("Request a sample of " + title, form(
            "/products/%s/request-sample?lang=%s" % (key, lang), [("name", "Name"), ("email", "Email"),
                                                                  ("address", "Shipping address")]))
    return h.send_page(title, product.get("display_html", ""))


# --------------------------------------------------------------------------------------------------
# Devices (Notifications/NotificationsInterface.kt)

def register_device(h, query, body):
    if not isinstance(body, dict) or "token_android" not in body:
        return h.send_json({"error": "expected a JSON object with token_android"}, 400)
    with h.store.lock:
        record = dict(body, id=h.store.next_id(h.store.devices), received_at=now())
        h.store.devices.append(record)
        if h.store.log_path:
            with open(h.store.log_path, "a", encoding="utf-8") as f:
                f.write(json.dumps(record) + "\n")
    return h.send_json(record, 201)


# --------------------------------------------------------------------------------------------------
# Gated content (Model/GatedContentInterface.kt). An unknown PIN gets 404, which the app reports as a
# failed call; a known PIN gets every category, the categories it unlocks and the items in those.

def gated_content_for_pin(h, query, body):
    pin = query.get("pin_code", [""])[0].strip()
    with h.store.lock:
        entry = h.store.gated["pins"].get(pin)
        if entry is None:
            return h.send_json({"error": "Invalid PIN"}, 404)
        allowed = entry["allowed_category_uuids"]
        data = {
            "categories": h.store.gated["categories"],
            "all_items": [i for i in h.store.gated["all_items"] if i["gated_content_category_uuid"] in allowed],
            "allowed_category_uuids": allowed,
        }
        text = json.dumps(data, ensure_ascii=False)
    return h.send_text(text.encode("utf-8"), "application/json")


def gated_was_helpful(h, query, body):
    # {"uuid": ..., "was_helpful": true|false} -> the item with its new helpful_count
    if not isinstance(body, dict) or "uuid" not in body:
        return h.send_json({"error": "expected a JSON object with uuid and was_helpful"}, 400)
    with h.store.lock:
        item = h.store.gated_item(body["uuid"])
        if item is None:
            return h.send_json({"error": "no gated item " + str(body["uuid"])}, 404)
        count = item.get("helpful_count") or 0
        item["helpful_count"] = count + 1 if body.get("was_helpful") else max(0, count - 1)
        text = json.dumps(item, ensure_ascii=False)
    return h.send_text(text.encode("utf-8"), "application/json")


def comments(h, query, body):
    # GET /gated/comments?item=<uuid> shows the form; POST adds the comment to the item
    body = fields(body)
    item_uuid = (body.get("item") if h.command == "POST" else None) or query.get("item", [""])[0]
    with h.store.lock:
        item = h.store.gated_item(item_uuid)
        if item is None:
            return h.send_page("Not found", "<p>No such item.</p>", 404)
        if h.command == "POST":
            if not body.get("name") or not body.get("comment"):
                return h.send_page("Comment", "<p>Name and comment are required.</p>", 400)
            records = item.setdefault("comments", [])
            record = {"id": h.store.next_id(records), "uuid": str(uuid.uuid4()), "name": body["name"],
                      "comment": body["comment"], "created_at": now(), "gated_content_item_uuid": item_uuid}
            records.append(record)
            return h.send_page("Comment posted", "<p>Thank you, %s. Your comment was posted.</p>"
                               % html.escape(record["name"]))
        title = item["title"]
    return h.send_page("Comment on " + title, form("/gated/comments?item=" + item_uuid,
                                                   [("name", "Name"), ("comment", "Comment")]))


def questions(h, query, body):
    # GET /gated/questions?item=<uuid> shows the form; POST adds the question (no responses yet)
    body = fields(body)
    item_uuid = (body.get("item") if h.command == "POST" else None) or query.get("item", [""])[0]
    with h.store.lock:
        item = h.store.gated_item(item_uuid)
        if item is None:
            return h.send_page("Not found", "<p>No such item.</p>", 404)
        if h.command == "POST":
            if not body.get("question"):
                return h.send_page("Question", "<p>A question is required.</p>", 400)
            records = item.setdefault("question_submissions", [])
            record = {"id": h.store.next_id(records), "uuid": str(uuid.uuid4()), "question": body["question"],
                      "gated_content_item_uuid": item_uuid, "question_responses": [], "created_at": now()}
            records.append(record)
            return h.send_page("Question sent", "<p>Thank you. Your question was sent to our experts.</p>")
        title = item["title"]
    return h.send_page("Ask about " + title, form("/gated/questions?item=" + item_uuid, [("question", "Question")]))


def video_request(h, query, body):
    # GET /video-request?client=android shows the form; POST records the request
    body = fields(body)
    client = query.get("client", [""])[0]
    if h.command == "POST":
        if not body.get("topic"):
            return h.send_page("Video request", "<p>Please describe the video you would like.</p>", 400)
        record = h.record_form("video-request", dict(body, client=body.get("client") or client))
        return h.send_page("Video requested", "<p>Thank you. Request %d was received.</p>" % record["id"])
    return h.send_page("Request a video", form("/video-request?client=" + client,
                                               [("name", "Name"), ("email", "Email"), ("topic", "Topic")]))


# --------------------------------------------------------------------------------------------------
# What the server holds, for tests

def stub_list(name):
    def handler(h, query, body):
        with h.store.lock:
            text = json.dumps(getattr(h.store, name), ensure_ascii=False)
        return h.send_text(text.encode("utf-8"), "application/json")
    return handler


def stub_gated(h, query, body):
    with h.store.lock:
        text = json.dumps(h.store.gated, ensure_ascii=False)
    return h.send_text(text.encode("utf-8"), "application/json")


ROUTES = {
    ("GET", "/api/v1/content_versions.json"): content_versions,
    ("GET", "/localization-structure.json"): localization_structure,
    ("POST", "/api/v1/devices.json"): register_device,
    # Gated content
    ("GET", "/api/v1/gated_content_for_pin.json"): gated_content_for_pin,
    ("POST", "/api/v1/gated_content_was_helpful.json"): gated_was_helpful,
    ("GET", "/gated/comments"): comments,
    ("POST", "/gated/comments"): comments,
    ("GET", "/gated/questions"): questions,
    ("POST", "/gated/questions"): questions,
    ("GET", "/video-request"): video_request,
    ("POST", "/video-request"): video_request,
    # Inspection
    ("GET", "/_stub/requests"): stub_list("requests"),
    ("GET", "/_stub/devices"): stub_list("devices"),
    ("GET", "/_stub/forms"): stub_list("forms"),
    ("GET", "/_stub/gated"): stub_gated,
}

# Path prefixes; the handler gets the rest of the path
PREFIX_ROUTES = [
    ("GET", "/seed/", seed_file),
    ("GET", "/media/", media_file),
    ("GET", "/products/", product_page),
    ("POST", "/products/", product_page),
]


def fields(body):
    """A form or JSON object body as a dict; anything else as an empty one."""
    return body if isinstance(body, dict) else {}


def form(action, inputs):
    """A simple HTML form posting the given (name, label) fields to action."""
    inputs = "".join('<p><label>%s<br><textarea name="%s" rows="2" cols="40"></textarea></label></p>'
                     % (html.escape(label), name) for name, label in inputs)
    return '<form method="post" action="%s">%s<p><button type="submit">Send</button></p></form>' % (
        html.escape(action), inputs)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "CosmoContentStub/1.0"

    @property
    def store(self):
        return self.server.store

    def base_url(self):
        return "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])

    def do_GET(self):
        self.dispatch()

    def do_POST(self):
        self.dispatch()

    def do_HEAD(self):
        self.dispatch()

    def dispatch(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        body = self.read_body()
        method = "GET" if self.command == "HEAD" else self.command
        with self.store.lock:
            self.store.requests.append("%s %s" % (self.command, self.path))
        handler = ROUTES.get((method, url.path))
        if handler:
            return handler(self, query, body)
        for route_method, prefix, prefix_handler in PREFIX_ROUTES:
            if method == route_method and url.path.startswith(prefix):
                return prefix_handler(self, url.path[len(prefix):], query, body)
        return self.send_json({"error": "no route for %s %s" % (self.command, url.path)}, 404)

    def read_body(self):
        """A JSON body as parsed; a form body as a dict of first values; None when there is none or it is bad."""
        length = int(self.headers.get("Content-Length") or 0)
        if not length:
            return {}
        raw = self.rfile.read(length).decode("utf-8", "replace")
        if "json" in (self.headers.get("Content-Type") or "") or raw.lstrip().startswith(("{", "[")):
            try:
                return json.loads(raw)
            except ValueError:
                return None
        return {k: v[0] for k, v in parse_qs(raw).items()}

    def record_form(self, kind, fields):
        with self.store.lock:
            record = dict(fields, kind=kind, id=self.store.next_id(self.store.forms), received_at=now())
            self.store.forms.append(record)
        return record

    def send(self, status, data, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def send_text(self, data, content_type, status=200):
        """Text with the production hosts replaced by this server's address."""
        text = data.decode("utf-8")
        for host in PRODUCTION_HOSTS:
            text = text.replace(host, self.base_url())
        self.send(status, text.encode("utf-8"), content_type + "; charset=utf-8")

    def send_json(self, value, status=200):
        self.send_text(json.dumps(value, ensure_ascii=False).encode("utf-8"), "application/json", status)

    def send_page(self, title, content, status=200):
        page = ('<!DOCTYPE html>\n<html><head><meta charset="utf-8"><meta name="viewport" '
                'content="width=device-width"><title>%s</title></head><body><h1>%s</h1>%s</body></html>\n'
                % (html.escape(title), html.escape(title), content))
        self.send_text(page.encode("utf-8"), "text/html", status)

    def log_message(self, fmt, *args):
        if not self.server.quiet:
            super().log_message(fmt, *args)


def main():
    parser = argparse.ArgumentParser(description="Stand-in content server for the COSMO app")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8765, help="0 picks a free port")
    parser.add_argument("--data", default=DATA, help="data directory (default: data/ beside this file)")
    parser.add_argument("--log", help="also append each device registration to this file, one JSON per line")
    parser.add_argument("--quiet", action="store_true", help="do not log requests to stderr")
    args = parser.parse_args()

    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    server.store = Store(args.data, args.log)
    server.quiet = args.quiet
    print("Serving on http://%s:%d" % server.server_address[:2], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    sys.exit(main())
